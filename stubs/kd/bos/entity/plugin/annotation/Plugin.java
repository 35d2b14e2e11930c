/* Stand-in for the platform's plug-in annotation: a plug-in's name, and whether an override may be ignored. */
package kd.bos.entity.plugin.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Plugin {
    String name() default "";

    boolean overrideIgnore() default false;
}
