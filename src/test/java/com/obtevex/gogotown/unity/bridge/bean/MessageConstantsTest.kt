package com.obtevex.gogotown.unity.bridge.bean

import org.junit.Assert.assertEquals
import org.junit.Test

class MessageConstantsTest {
    @Test
    fun everyMessageHasAValueOfItsOwn() {
        val values = MessageConstants::class.java.fields.map { it.get(null) as String }
        assertEquals(emptyList<String>(), values.groupBy { it }.filterValues { it.size > 1 }.keys.toList())
    }
}
