// Stand-in for the io.vin scanner device SDK (one decoded code): a device, no published artifact.
package io.vin.android.DecodeProtocol;

public class Result {
    private final String contents;
    private final Symbology symbology;

    public Result(String contents, Symbology symbology) {
        this.contents = contents;
        this.symbology = symbology;
    }

    public String getContents() {
        return contents;
    }

    public Symbology getSymbology() {
        return symbology;
    }
}
