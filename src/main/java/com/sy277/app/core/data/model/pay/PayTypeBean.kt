package com.sy277.app.core.data.model.pay

/**
 * A pay type or sub-type: its name (a string resource), icon, type and channel code. hasSubTypes
 * marks a type that opens a list of sub-types; isSuccess marks a recommendation already paid with.
 */
class PayTypeBean(
    val name: Int,
    val icon: Int,
    val payType: Int,
    val payTypeCodeId: Int,
    val hasSubTypes: Boolean = false,
    val isSuccess: Boolean = false,
    val isSelected: Boolean = false,
)
