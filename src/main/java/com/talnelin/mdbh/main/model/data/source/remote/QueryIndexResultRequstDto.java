/*
 * Request carrying a single id that defaults to key_index.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class QueryIndexResultRequstDto implements Serializable {
    private static final long serialVersionUID = -9191666880114437630L;
  /**
   * An instance that is never passed to setId sends key_index.
   */
  private String id="key_index";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
