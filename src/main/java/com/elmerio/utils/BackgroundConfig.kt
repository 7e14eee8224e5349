/*
 * Loads the list of background palettes, each row holding up to three hex colours with nulls in
 * unused colour slots plus a fourth string, and turns it into BackgroundModel objects. The JSON
 * comes from Firebase Remote Config when that value is non-empty and from the bundled DEFAULT_JSON
 * otherwise. Gson parses it into nested string arrays that go straight to
 * BackgroundModel.parseAll. Nothing is cached, so each call reads the config and parses the JSON
 * again.
 */
package com.elmerio.utils

import com.elmerio.model.BackgroundModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

object BackgroundConfig {

    private const val BACKGROUND_JSON_KEY = "background_json_config"

    @JvmStatic
    fun loadBackgroundItems(): List<BackgroundModel> {
        // Remote Config returns an empty string for a key with no fetched or default value, and
        // the isEmpty check below catches that case; a non-empty but malformed value still reaches
        // Gson, which throws.
        var jsonStr = FirebaseRemoteConfig.getInstance().getValue(BACKGROUND_JSON_KEY).asString()
        if (jsonStr.isEmpty()) {
            DebugLog.log("jsonStr isEmpty ")
            jsonStr = DEFAULT_JSON
        }

        // The anonymous TypeToken keeps the nested array type for Gson; JSON nulls become null
        // elements, which is why the inner element type is String?.
        val bgList: Array<Array<String?>> = GsonBuilder().create().fromJson(
            jsonStr,
            object : TypeToken<Array<Array<String?>>>() {}.type
        )
        return BackgroundModel.parseAll(bgList)
    }

    // Bundled palette used when the remote config value is empty
    private const val DEFAULT_JSON = """[
  [
    "#ffffff",
    null,
    null,
    "7"
  ],
  [
    "#FFC107",
    null,
    null,
    "7"
  ],
  [
    "#4CAF50",
    null,
    null,
    "7"
  ],
  [
    "#03A9F4",
    null,
    null,
    "7"
  ],
  [
    "#673AB7",
    null,
    null,
    "7"
  ],
  [
    "#F44336",
    null,
    null,
    "7"
  ],
  [
    "#B2FEFA",
    "#0ED2F7",
    null,
    "7"
  ],
  [
    "#ee9ca7",
    "#ffdde1",
    null,
    "7"
  ],
  [
    "#12c2e9",
    "#c471ed",
    "#f64f59",
    "7"
  ],
  [
    "#FC466B",
    "#3F5EFB",
    null,
    "7"
  ],
  [
    "#EB3349",
    "#F45C43",
    null,
    "7"
  ],
  [
    "#40E0D0",
    "#FF8C00",
    "#FF0080",
    "7"
  ],
  [
    "#355C7D",
    "#6C5B7B",
    "#C06C84",
    "7"
  ],
  [
    "#74ebd5",
    "#ACB6E5",
    null,
    "7"
  ],
  [
    "#ff9966",
    "#ff5e62",
    null,
    "7"
  ],
  [
    "#7F00FF",
    "#E100FF",
    null,
    "7"
  ],
  [
    "#43C6AC",
    "#191654",
    null,
    "7"
  ],
  [
    "#ef32d9",
    "#89fffd",
    null,
    "7"
  ],
  [
    "#BE93C5",
    "#7BC6CC",
    null,
    "7"
  ],
  [
    "#808080",
    "#3fada8",
    null,
    "7"
  ],
  [
    "#2C3E50",
    "#FD746C",
    null,
    "7"
  ],
  [
    "#2C3E50",
    "#4CA1AF",
    null,
    "7"
  ],
  [
    "#ff4b1f",
    "#1fddff",
    null,
    "7"
  ],
  [
    "#833ab4",
    "#fd1d1d",
    "#fcb045",
    "7"
  ],
  [
    "#FEAC5E",
    "#C779D0",
    "#fcb045",
    "7"
  ],
  [
    "#FDFC47",
    "#24FE41",
    null,
    "7"
  ],
  [
    "#00c6ff",
    "#00c6ff",
    null,
    "7"
  ],
  [
    "#FBD3E9",
    "#BB377D",
    null,
    "7"
  ],
  [
    "#B993D6",
    "#8CA6DB",
    null,
    "7"
  ],
  [
    "#D3959B",
    "#BFE6BA",
    null,
    "7"
  ],
  [
    "#f857a6",
    "#ff5858",
    null,
    "7"
  ],
  [
    "#4776E6",
    "#8E54E9",
    null,
    "7"
  ],
  [
    "#59d388",
    "#c8df77",
    "#fe56cd",
    "7"
  ],
  [
    "#6f5af3",
    "#e9c4f8",
    "#72e3cf",
    "7"
  ]
]"""
}
