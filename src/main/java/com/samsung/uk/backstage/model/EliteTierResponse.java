/*
 * Carries four tier strings: a label, the current level, and excelling and danger levels, each
 * omitted from output when null.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Output lists excelling_level before danger_level, as given here, even though the fields are
 * declared in the other order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "tiering_label",
        "tiering_level",
        "excelling_level",
        "danger_level"
})
public class EliteTierResponse {
    // The accessors carry no annotations; their underscore names match the JSON keys, so Jackson
    // links them to the annotated fields below.
    public String getTiering_label() {
        return tiering_label;
    }

    public void setTiering_label(String tiering_label) {
        this.tiering_label = tiering_label;
    }

    public String getTiering_level() {
        return tiering_level;
    }

    public void setTiering_level(String tiering_level) {
        this.tiering_level = tiering_level;
    }

    public String getExcelling_level() {
        return excelling_level;
    }

    public void setExcelling_level(String excelling_level) {
        this.excelling_level = excelling_level;
    }

    public String getDanger_level() {
        return danger_level;
    }

    public void setDanger_level(String danger_level) {
        this.danger_level = danger_level;
    }

    @JsonProperty("tiering_label")
    private String tiering_label;

    @JsonProperty("tiering_level")
    private String tiering_level;
    @JsonProperty("danger_level")
    private String danger_level;
    @JsonProperty("excelling_level")
    private String excelling_level;

}
