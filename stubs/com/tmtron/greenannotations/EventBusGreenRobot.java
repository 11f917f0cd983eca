// Stand-in for green-annotations' EventBusGreenRobot (the served com.tmtron:green-annotations-api artifact has a
// broken POM). Marks a field that receives the default greenrobot EventBus; this app's generated classes assign it.
package com.tmtron.greenannotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface EventBusGreenRobot {
}
