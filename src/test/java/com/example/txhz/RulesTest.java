/*
 * Checks the colour parser and the text sanitizer on their edge cases, then that malformed /tx,
 * /hz and /nick lines print their usage or error text and leave the player's stored prefix, suffix
 * and nick as the accepted commands set them.
 */
package com.example.txhz;

import static com.example.txhz.TxhzModTest.data;
import static com.example.txhz.TxhzModTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** The rules and error paths that the commands and displays rest on. */
class RulesTest {
    @Test
    void parseColor() {
        assertEquals(0xFF8800, ColorUtil.parseColor("#ff8800"));
        // Only the six-digit hex form counts: both the short form and non-hex digits give null.
        assertNull(ColorUtil.parseColor("#fff"));
        assertNull(ColorUtil.parseColor("#ggg000"));
        // Names are trimmed and matched ignoring case.
        assertEquals(0xFF5555, ColorUtil.parseColor(" Red "));
        assertEquals(0xAA00AA, ColorUtil.parseColor("深紫"));
        assertEquals(ColorUtil.RAINBOW_SENTINEL, ColorUtil.parseColor("RAINBOW"));
        assertEquals(ColorUtil.RAINBOW_SENTINEL, ColorUtil.parseColor("彩虹"));
        assertNull(ColorUtil.parseColor("nope"));
    }

    @Test
    void limitAndStrip() {
        // Expects § and line breaks to become spaces and the ends to be trimmed.
        assertEquals("a b c", Sanitize.limitAndStrip(" a§b\nc\r", 7));
        // The limit counts code points: the emoji is two chars but counts as one of the three
        // kept.
        assertEquals("a😀b", Sanitize.limitAndStrip("a😀bc", 3));
        assertEquals("", Sanitize.limitAndStrip(null, 7));
    }

    @Test
    void refusedCommandsChangeNothing() {
        run("Rc !join 2", "Rc /tx VIP red", "Rc /nick 名");
        assertEquals("格式：/tx <文本> <颜色|rainbow|彩虹> [bold|加粗|粗体]\n", run("Rc /tx X"));
        assertEquals("格式：/hz <文本> <颜色|rainbow|彩虹> [bold|加粗|粗体]\n", run("Rc /hz X red bold more"));
        assertEquals("第3段仅允许 bold/加粗/粗体。\n", run("Rc /tx X red big"));
        assertEquals("颜色无效。示例：#FF66CC、red、蓝色、金色、深紫、rainbow/彩虹\n", run("Rc /tx X nope"));
        assertEquals("昵称不能为空。/nick <文本>（≤7个汉字，可用引号）\n", run("Rc /nick §\n"));
        assertEquals("VIP", data("Rc").m_128461_("prefixText"));
        assertEquals(0xFF5555, data("Rc").m_128451_("prefixColor"));
        assertEquals("", data("Rc").m_128461_("suffixText"));
        assertEquals("名", data("Rc").m_128461_("nickText"));
    }
}
