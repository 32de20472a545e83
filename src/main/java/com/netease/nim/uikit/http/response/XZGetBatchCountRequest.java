package com.netease.nim.uikit.http.response;

/**
 * Body of the batch count of problem orders (v1/im/inner/batchListApp); nothing in this version
 * builds one, so it carries no fields.
 */
public class XZGetBatchCountRequest {
}
