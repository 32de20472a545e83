// Stand-in for the io.vin scanner device SDK (decoder symbologies): a device, no published artifact.
package io.vin.android.DecodeProtocol;

public enum Symbology {
    CODE128, QRCODE, CODE93, CODE39
}
