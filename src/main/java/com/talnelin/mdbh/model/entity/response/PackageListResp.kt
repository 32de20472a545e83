/*
 * Response for the package list, pairing the expected and verified package and vote totals with
 * the per-package rows.
 */
package com.talnelin.mdbh.model.entity.response

data class PackageListResp(
    val supposeFourthCodeTotal: Int, // 集包数量
    val supposeVoteTotal: Int, // 集包总票数
    val actualFourthCodeTotal: Int, // 验证集包数量
    val actualVoteTotal: Int, // 验证总票数
    val list: MutableList<PackageListDetail>,
    val opRemarkTitle: String,
    val opRemarkContent: String
)
