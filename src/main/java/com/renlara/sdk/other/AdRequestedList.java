/*
 * Two lists of ad IDs, which Gson writes as the fields confirmedIds and pendingIds.
 */
package com.renlara.sdk.other;

import java.util.ArrayList;

/**
 * 已确认展示和尚待确认的广告编号。
 */
final class AdRequestedList {
    ArrayList<String> confirmedIds;
    ArrayList<String> pendingIds;
}
