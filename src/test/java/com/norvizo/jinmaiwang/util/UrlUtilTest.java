/*
 * Checks how UrlUtil.parse splits an address into baseUrl and a params map: with surrounding
 * spaces, repeated keys, no query, blank input and odd pairs.
 */
package com.norvizo.jinmaiwang.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * UrlUtil's parsing, which the web screen's right-hand link rests on.
 */
public class UrlUtilTest {

    @Test
    public void splitsTheAddressAndItsParameters() {
        // The spaces around the input are trimmed away. The repeated key x keeps its last value,
        // "2".
        UrlUtil.UrlEntity entity = UrlUtil.parse(" https://h5.example/rule?rightTitle=规则&rightUrl=https://h5.example/r&x=1&x=2 ");
        assertEquals("https://h5.example/rule", entity.baseUrl);
        assertEquals("规则", entity.params.get("rightTitle"));
        assertEquals("https://h5.example/r", entity.params.get("rightUrl"));
        assertEquals("2", entity.params.get("x"));
    }

    @Test
    public void withoutParametersOrInputThereAreNone() {
        // With no query, params is null rather than an empty map.
        assertNull(UrlUtil.parse("https://h5.example/rule").params);
        UrlUtil.UrlEntity empty = UrlUtil.parse("  ");
        assertNull(empty.baseUrl);
        assertNull(empty.params);
    }

    @Test
    public void aParameterWithoutValueIsEmptyAndAValueKeepsItsEqualsSigns() {
        // "b" without '=' and "c=" both map to "". "d=x=y" is split at its first '=' only.
        UrlUtil.UrlEntity entity = UrlUtil.parse("https://h5.example/?a=1&b&c=&d=x=y&e=3");
        assertEquals("1", entity.params.get("a"));
        assertEquals("", entity.params.get("b"));
        assertEquals("", entity.params.get("c"));
        assertEquals("x=y", entity.params.get("d"));
        assertEquals("3", entity.params.get("e"));
    }
}
