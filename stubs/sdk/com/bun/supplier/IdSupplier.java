/* Stand-in for the MSA OAID SDK (vendor .aar, not served): hands back the device's OAID. */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
