/*
 * Holds eight strings named like parts of a link: host, path, encoded path, query and the full
 * data string, plus an id, a url and an ad source, each with a getter and setter.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class SchemeBean implements Serializable {
    public String host;
    public String path;
    /**
     * path and encodedPath are separate fields; nothing here derives one from the other, so each
     * must be set on its own.
     */
    public String encodedPath;
    public String query;
    public String dataString;
    public String id;
    public String url;
    public String adSource;
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getEncodedPath() { return encodedPath; }
    public void setEncodedPath(String encodedPath) { this.encodedPath = encodedPath; }
    public String getQuery() { return query; }
    public void setQuery(String query) { this.query = query; }
    public String getDataString() { return dataString; }
    public void setDataString(String dataString) { this.dataString = dataString; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getAdSource() { return adSource; }
    public void setAdSource(String adSource) { this.adSource = adSource; }
}
