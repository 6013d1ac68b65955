/*
 * Declares a nested marker annotation that is kept only in source, not at runtime.
 */
package appusages;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Duration {
    @Retention(RetentionPolicy.SOURCE)
    public @interface DURATION {

    }
}
