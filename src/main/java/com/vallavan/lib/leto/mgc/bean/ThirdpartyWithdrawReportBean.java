/*
 * Request payload built from a Context that reports one withdrawal on top of the
 * BaseUserRequestBean fields. It holds account, bank code, real name and payment number details,
 * an order id, drawn coins and amounts, a symbol, and integer status and type codes. It does no
 * computation or checking, so whatever the caller sets is what the bean carries.
 */
package com.vallavan.lib.leto.mgc.bean;

import android.content.Context;

public class ThirdpartyWithdrawReportBean extends BaseUserRequestBean
{
    public String account;
    public String bank_code;
    /**
     * The drawn amount and the real amount are strings rather than numbers, so no rounding,
     * parsing or formatting happens in this class and each value passes through exactly as set.
     */
    public String draw_amount;
    /**
     * Unlike the two amounts, the coin count is an int, so it starts at 0 rather than null.
     */
    public int draw_coins;
    public String draw_real_amount;
    public String order_id;
    public String payment_no;
    public String real_name;
    /**
     * Status and type are plain ints that default to 0, and this class does not restrict them to
     * any set of codes.
     */
    public int status;
    public String symbol;
    public int type;

    /**
     * Passes the context to BaseUserRequestBean. Every field declared here starts as null or 0
     * until a setter assigns it.
     */
    public ThirdpartyWithdrawReportBean(Context context)
    {
        super(context);
    }

    public String getAccount()
    {
        return this.account;
    }

    public String getBank_code()
    {
        return this.bank_code;
    }

    public String getDraw_amount()
    {
        return this.draw_amount;
    }

    public int getDraw_coins()
    {
        return this.draw_coins;
    }

    public String getDraw_real_amount()
    {
        return this.draw_real_amount;
    }

    public String getOrder_id()
    {
        return this.order_id;
    }

    public String getPayment_no()
    {
        return this.payment_no;
    }

    public String getReal_name()
    {
        return this.real_name;
    }

    public int getStatus()
    {
        return this.status;
    }

    public String getSymbol()
    {
        return this.symbol;
    }

    public int getType()
    {
        return this.type;
    }

    public void setAccount(String account)
    {
        this.account = account;
    }

    public void setBank_code(String bankCode)
    {
        this.bank_code = bankCode;
    }

    public void setDraw_amount(String drawAmount)
    {
        this.draw_amount = drawAmount;
    }

    public void setDraw_coins(int drawCoins)
    {
        this.draw_coins = drawCoins;
    }

    public void setDraw_real_amount(String drawRealAmount)
    {
        this.draw_real_amount = drawRealAmount;
    }

    public void setOrder_id(String orderId)
    {
        this.order_id = orderId;
    }

    public void setPayment_no(String paymentNo)
    {
        this.payment_no = paymentNo;
    }

    public void setReal_name(String realName)
    {
        this.real_name = realName;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setSymbol(String symbol)
    {
        this.symbol = symbol;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
