package com.evtara.house.entity.base;

/**
 * @ClassName ExchangeCommonTypes
 * @Description 交流类型
 */
public class ExchangeCommonTypes {
}
