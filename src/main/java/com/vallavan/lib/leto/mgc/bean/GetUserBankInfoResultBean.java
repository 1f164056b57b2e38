/*
 * Holds an account record and a list of banks, with lookup of a bank by its code.
 */
package com.vallavan.lib.leto.mgc.bean;

import java.util.List;

public class GetUserBankInfoResultBean {

    public BankAccount mem_bank;
    public List<Bank> banks;


    /**
     * Scans banks in order and returns the first entry whose code equals the argument. It returns
     * null when banks is null or nothing matches, so callers must check the result for null.
     */
    public Bank getBankByCode(int code)
    {
        if(banks!=null) {
            for (Bank b : banks) {
                if (b.getBank_code() == code)
                    return b;
            }
        }
        return null;
    }
    public List<Bank> getBanks() {

        return banks;
    }

    public BankAccount getMem_bank() {
        return mem_bank;
    }

    public void setBanks(List<Bank> banks) {
        this.banks = banks;
    }

    public void setMem_bank(BankAccount mem_bank) {
        this.mem_bank = mem_bank;
    }


}
