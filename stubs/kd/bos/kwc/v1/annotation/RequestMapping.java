/* Stand-in for the platform's annotation: a class's base path, or a method's path and HTTP method. */
package kd.bos.kwc.v1.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RequestMapping {
    String value() default "";

    String method() default "GET";
}
