package com.netease.nim.uikit.http.request;

/**
 * Body of queryAllConfigApp: empty, the channel goes in the headers.
 */
public class QueryAllConfigRequest {
}
