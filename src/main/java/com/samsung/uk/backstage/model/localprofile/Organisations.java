/*
 * Wraps the list of Node entries under the "nodes" key so Jackson can map the nested organisation
 * object of the profile.
 */
package com.samsung.uk.backstage.model.localprofile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Organisation path of the user, from the root down.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "nodes"
})
public class Organisations {

    @JsonProperty("nodes")
    private List<Node> nodes;

    // Returns the deserialised list itself, no copy; null when the key is absent, in JSON array
    // order.
    public List<Node> getNodes() {
        return nodes;
    }

    public void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }
}
