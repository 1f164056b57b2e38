/*
 * One selectable withdrawal option: a point id and point type, a price, a coin name, a days value
 * and a selected flag. Nothing here makes sure that only one item in a list is selected; that is
 * up to whatever code calls setSelected on the items.
 */
package com.vallavan.lib.leto.mgc.bean;

public class WithdrawItem
{
    public String coin_name;
    public int days;
    public int point_id;
    public int point_type;
    /**
     * Stored as a double, so decimal prices such as 0.1 are not exact, and comparing them with ==
     * can fail.
     */
    public double price;
    /**
     * Defaults to false, and only changes through setSelected or by writing the field directly.
     */
    public boolean selected;

    public String getCoin_name()
    {
        return coin_name;
    }

    public int getDays()
    {
        return days;
    }

    public int getPoint_id()
    {
        return point_id;
    }

    public int getPoint_type()
    {
        return point_type;
    }

    public double getPrice()
    {
        return price;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setCoin_name(String coin_name)
    {
        this.coin_name = coin_name;
    }

    public void setDays(int days)
    {
        this.days = days;
    }

    public void setPoint_id(int point_id)
    {
        this.point_id = point_id;
    }

    public void setPoint_type(int point_type)
    {
        this.point_type = point_type;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
