// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: the service's file
// storage (NOS)
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;
import java.io.File;

public interface NosService {
    /** Stores the file; the answer is the address it can be fetched from. */
    AbortableFuture<String> upload(File file, String mimeType);
}
