package com.samsung.uk.backstage.data;

/**
 * What the roadblock screen shows: a header, a text under it and the address a tap opens.
 */
public class RoadblockData {

    private String header;
    private String subHeader;
    private String url;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
