/* Stand-in for the GDT SDK's AdData (not served by any registry): the price of a loaded express ad. */
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
