/* Stand-in for the platform's annotation: the permission item (entityNumber/permissionItemId) a caller must hold, unless permitAll. */
package kd.bos.kwc.v1.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequiresPermission {
    boolean permitAll() default false;

    String entityNumber() default "";

    String permissionItemId() default "";
}
