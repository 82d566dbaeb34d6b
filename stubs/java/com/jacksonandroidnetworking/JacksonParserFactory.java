// Stand-in for Fast Android Networking's Jackson parser factory (not served): registered by the app, used only for typed responses, which it never asks for.
package com.jacksonandroidnetworking;

import com.androidnetworking.interfaces.Parser;

public class JacksonParserFactory extends Parser.Factory {
}
