// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: the file storage
// of the in-process service. As for message attachments, the service keeps a file where it was
// sent from; its address names the file under the storage's host.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.nos.NosService;
import java.io.File;
import java.util.UUID;

public class NosServiceImpl implements NosService {
    static final String HOST = "https://nos.nim.stand-in/";

    @Override
    public AbortableFuture<String> upload(File file, String mimeType) {
        if (NimServer.get().clientAccount() == null) {
            return Future.failed(1000);
        }
        if (file == null || !file.isFile()) {
            return Future.failed(404);
        }
        // Nothing is uploaded here, unlike the SDK.
        return Future.success(HOST + UUID.randomUUID().toString().replace("-", "") + "/" + file.getName());
    }
}
