package com.talnelin.mdbh.model.entity

import java.io.Serializable

/**
 * @description: 工位跳转H5页面的参数
 */
data class StationBindH5Params(val groupData: StationGroupEntity, val operationList: List<StationPositionEntity>): Serializable
