/*
 * Jackson model of one onboarding slide with four string fields. The animation and the gradient
 * come as JSON text inside strings, so each needs its own parse before use, while title and
 * content are shown as read.
 */
package com.samsung.uk.backstage.model.onboarding;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * One onboarding slide. lottie is the animation JSON; gradientdata a JSON object of two colours.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "lottie",
        "gradientdata",
        "title",
        "content"
})
public class Item {

    // The whole animation document is kept as unparsed text.
    @JsonProperty("lottie")
    private String lottie;
    // Raw JSON text of the two colours; whoever parses it must handle a null or malformed value.
    @JsonProperty("gradientdata")
    private String gradientdata;
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;

    public String getLottie() {
        return lottie;
    }

    public void setLottie(String lottie) {
        this.lottie = lottie;
    }

    public String getGradientdata() {
        return gradientdata;
    }

    public void setGradientdata(String gradientdata) {
        this.gradientdata = gradientdata;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Body text of the slide; null if absent.
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
