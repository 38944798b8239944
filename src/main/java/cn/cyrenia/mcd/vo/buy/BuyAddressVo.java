package cn.cyrenia.mcd.vo.buy;

import java.io.Serializable;

/**
 * 收货人地址
 */
public class BuyAddressVo implements Serializable {
}
