// Small replacement of the Leto game SDK's invite benefit setting for this project: the callers
// read none of its fields.
package com.vallavan.lib.leto.mgc.bean;

public class BenefitSettings_invite {
}
