/*
 * Gives BaseResponse the concrete payload type DistributionUserDetailRes and adds no members of
 * its own.
 */
package com.dorrotor.base_lib.net.res.distribution;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.base.BaseResponse;

@Keep
public class DistributionUserDetailResponse extends BaseResponse<DistributionUserDetailRes> {

}
