// Stand-in for AgentWeb (not served): the built web view, ready to load a URL.
package com.just.agentweb;

public final class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        agentWeb.getWebView().loadUrl(url);
        return agentWeb;
    }
}
