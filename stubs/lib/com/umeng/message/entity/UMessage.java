// Stand-in for Umeng push (com.umeng.message.entity): only the members this app calls. A message is
// {"display_type": "custom"|"notification", "body": {"ticker", "title", "text"}, "extra": {..}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String display_type;
    public String ticker;
    public String title;
    public String text;
    public Map<String, String> extra = new HashMap<>();
    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        // Only display_type, the body texts and extra are read here; Umeng's class also reads
        // fields such as msg_id and custom.
        display_type = json.getString("display_type");
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            ticker = body.optString("ticker");
            title = body.optString("title");
            text = body.optString("text");
        }
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.getString(key));
            }
        }
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
