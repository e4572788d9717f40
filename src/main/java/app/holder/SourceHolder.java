/*
 * Holds one ConfigSource reference, fixed at construction and publicly readable.
 */
package app.holder;

import config.ConfigSource;

public class SourceHolder {
    public final ConfigSource source;

    public SourceHolder(ConfigSource source) {
        this.source = source;
    }
}
