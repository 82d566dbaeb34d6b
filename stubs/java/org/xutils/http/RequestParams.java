// Stand-in for xUtils3's request description (not served): URL, parameters, headers, body and download target.
package org.xutils.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    private final String uri;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private boolean asJsonContent;
    private String bodyContent;
    private String saveFilePath;
    private boolean autoResume = true;
    private boolean autoRename;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addParameter(String name, Object value) {
        params.add(new java.util.AbstractMap.SimpleEntry<>(name, value));
    }

    public List<Map.Entry<String, Object>> getParams() {
        return params;
    }

    public void addHeader(String name, String value) {
        // Putting into a map replaces an earlier value of the same name, unlike xUtils3, whose
        // addHeader keeps both values and leaves replacing to setHeader.
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
    }

    public boolean isAsJsonContent() {
        return asJsonContent;
    }

    public void setBodyContent(String bodyContent) {
        this.bodyContent = bodyContent;
    }

    public String getBodyContent() {
        return bodyContent;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    @Override
    public String toString() {
        return uri;
    }
}
