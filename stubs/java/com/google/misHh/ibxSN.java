// Stand-in for the JSON library's object type that the ad SDK sends (outside code): a JSON object.
package com.google.misHh;

import org.json.JSONObject;

public class ibxSN extends JSONObject {
}
