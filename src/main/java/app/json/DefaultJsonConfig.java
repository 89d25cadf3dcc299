/*
 * Builds one shared configuration whose parser is set to a DefaultParser in the static
 * initializer, before INSTANCE is published.
 */
package app.json;

import config.JsonConfigBase;

import parsing.DefaultParser;

public final class DefaultJsonConfig extends JsonConfigBase {

    public static final DefaultJsonConfig INSTANCE;

    static {
        DefaultJsonConfig instance = new DefaultJsonConfig();
        instance.parser = new DefaultParser();
        INSTANCE = instance;
    }
}
