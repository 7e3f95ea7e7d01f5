/*
 * Reports whether ad data exists after an ad load attempt.
 */
package com.dorrotor.base_lib.advert;

public interface AdLoadCallback {
    void callback(boolean isAdDatasExist);
}
