package com.netease.nim.uikit.http.request;

/**
 * Body of queryRecentFromAccidsApp: empty, the account's token and channel go in the headers.
 */
public class QueryRecentListRequest {
}
