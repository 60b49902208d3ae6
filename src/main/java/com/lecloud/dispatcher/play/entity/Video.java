/*
 * One playable video entry: type, definition, main URL and storage path.
 */
package com.lecloud.dispatcher.play.entity;

public class Video {
    private String vtype;
    private String definition;
    private String main_url;
    private String storePath;

    public String getVtype() {
        return vtype;
    }

    public String getDefinition() {
        return definition;
    }

    /**
     * The only setter, so the definition can be changed after parsing.
     */
    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getMain_url() {
        return main_url;
    }

    public String getStorePath() {
        return storePath;
    }

}
