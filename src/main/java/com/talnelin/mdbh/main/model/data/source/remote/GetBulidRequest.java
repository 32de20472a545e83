/*
 * Request that carries an appKey and an _api_key. Its only constructor takes both values, so every
 * instance starts with them, and setters can replace either afterwards.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class GetBulidRequest implements Serializable {
	private String appKey;
	private String _api_key;

    public GetBulidRequest(String appKey, String _api_key) {
        this.appKey = appKey;
        this._api_key = _api_key;
    }

    public String getAppKey() {
        return appKey;
    }

    public String get_api_key() {
        return _api_key;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void set_api_key(String _api_key) {
        this._api_key = _api_key;
    }
}
