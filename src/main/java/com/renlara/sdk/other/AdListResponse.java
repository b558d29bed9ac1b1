/*
 * The reply to the ad-list request; PrepareAdCallback uses only the first ad in the list.
 */
package com.renlara.sdk.other;

import java.util.ArrayList;

/**
 * 广告列表请求的返回内容。
 */
final class AdListResponse {
    ArrayList<AdInfo> list;
}
