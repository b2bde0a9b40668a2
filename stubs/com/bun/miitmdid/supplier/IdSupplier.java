/*
 * Stand-in for the MSA OAID SDK's id supplier (com.bun.miitmdid, on no registry): the ids handed to
 * IIdentifierListener.OnSupport.
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
