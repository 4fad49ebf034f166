// Stand-in for JEI's JeiPlugin: marks plug-ins for PluginLoader's class scan.
package mezz.jei.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JeiPlugin {}
