package cn.cyrenia.mcd.vo.buy;

import java.io.Serializable;

/**
 * 社区头条模板店铺小区
 */
public class BuyTempShopMsgVo implements Serializable {
}
