package com.solnotor.mywellness.v2.data.messenger.local.model

/**
 * Carries one page of messages together with its range bounds and the total count, all set through
 * setters. Only the items list can be read back. from, to and totalCount are used only in equals,
 * hashCode and toString, where the class is labelled GetMessage.
 */
class MessagePage(private var from: Int = 0,
                  private var to: Int = 0,
                  private var items: List<Message2> = mutableListOf(),
                  private var totalCount: Int = 0) {
    fun getItems(): List<Message2> {
        return this.items
    }

    fun setFrom(value: Int) {
        this.from = value
    }

    /**
     * Keeps a reference to the given list itself, so later changes the caller makes to a mutable
     * list also appear in this page.
     */
    fun setItems(value: List<Message2>) {
        this.items = value;
    }

    fun setTo(value: Int) {
        this.to = value;
    }

    fun setTotalCount(value: Int) {
        this.totalCount = value;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MessagePage) return false

        if (from != other.from) return false
        if (to != other.to) return false
        if (items != other.items) return false
        if (totalCount != other.totalCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = from
        result = 31 * result + to
        result = 31 * result + items.hashCode()
        result = 31 * result + totalCount
        return result
    }

    override fun toString(): String {
        return "GetMessage(from=$from, to=$to, items=$items, totalCount=$totalCount)"
    }

}
