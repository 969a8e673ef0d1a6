package io.dcloud.sdk.core.v2.base;

import org.json.JSONArray;

/**
 * Base load-failure callback; code and message come from AdErrorUtil's table.
 */
public interface DCBaseAdLoadListener {

    /**
     * code 值：
     * -5001: 广告位标识adpid为空，请传入有效的adpid；
     * -5002: 无效的广告位标识adpid，请使用正确的adpid，当前广告位为 xxx；
     * -5003: 广告位未开通广告，请在广告平台申请并确保已审核通过；
     * -5004: 无广告模块，打包时请配置要使用的广告模块；
     * -5005: 广告加载失败，请稍后重试；
     * -5006: 广告已经展示过了，请重新加载；
     * -5008：广告不可用或已过期；
     * -5011：广告类型不对；
     * -5013：广告播放失败，请稍后重试；
     * -5014: 参数不能为空；
     * -5015: 其他类型错误，请重试；
     * -5016: 广告未初始化；
     * -5017: 上次加载未完成
     * -5018: 广告加载超时
     * 200000: 广告无填充。
     *
     * @param code
     * @param message
     * @param ecpm
     */
    void onError(int code, String message, JSONArray ecpm);
}
