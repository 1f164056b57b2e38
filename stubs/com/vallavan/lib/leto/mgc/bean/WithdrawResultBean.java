// Small replacement of the Leto game SDK's withdraw result for this project: the callers read none
// of its fields.
package com.vallavan.lib.leto.mgc.bean;

public class WithdrawResultBean {
}
