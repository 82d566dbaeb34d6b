/*
 * Loads the bundled bank_data.json asset into one shared static BankBean and maps a card number to
 * a bank code record. parseData must run first: it parses the asset with Gson and attaches the
 * server-supplied code list, and until then getBankCodesBean and getBankCodeBeans return null. A
 * lookup matches a BIN prefix to find a bank name, keeps the part before '·', and compares that
 * with the names of the code records.
 */
package com.eldetix.bankselect;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.eldetix.network.vo.BankCodeVo;
import com.valsavan.base.app.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class BankParseHelper {
    /**
     * Replaced on each parseData call and null until a parse yields an object.
     */
    private static BankBean bankBean;
    public static void parseData(List<BankCodeVo> bankCodeVos) {
        String data = getJson(App.mContext, "bank_data.json");
        bankBean = new Gson().fromJson(data, BankBean.class);
        // Gson can give null here, for example when getJson returned an empty string after a read
        // failure; in that case no codes are attached.
        if (bankBean != null) {
            bankBean.setBankCodes(bankCodeVos);
        }
    }

    /**
     * 获取对应银行的bankCode
     */
    public static BankCodeVo getBankCodesBean(String bankCardNo){
        if(bankCardNo == null || bankCardNo.length()<6){
            //银行卡的bin不足6
            return null;
        }
        if(bankBean == null){
            //没有获取到解析数据
            return null;
        }
        List<String> bankBins = bankBean.getBankBins();
        List<String> bankNames = bankBean.getBankNames();

         List<BankCodeVo> bankCodeVos = bankBean.getBankCodes();
         if(bankBins == null || bankNames == null || bankCodeVos == null){
             return null;
         }
         String bankName = null;
         // The first matching prefix wins, so list order decides between overlapping BINs: with
         // both '6222' and '622202' present, whichever comes first is used.
         for (int i = 0; i < bankBins.size(); i++) {
             if (bankCardNo.startsWith(bankBins.get(i))) {
                 bankName = bankNames.get(i);
                 break;
             }
         }
        if(bankName == null){
            return null;
        }
         String parsedBankName = null;
         // A name like 'X·Y' gives 'X', and a name with no '·' is kept whole; only a name made of
         // separators alone splits to an empty array.
         String[] bankNamess = bankName.split("·");
         if(bankNamess.length>0){
             parsedBankName = bankNamess[0];
         }else{
             return null;
         }
         for (BankCodeVo bankCodeVo :
                 bankCodeVos) {
             String xuangouBankName = bankCodeVo.getBankName();
             // Exact, case-sensitive comparison; the first equal record is returned.
             if(xuangouBankName == null || !xuangouBankName.equals(parsedBankName)){
                 continue;
             }
             return bankCodeVo;
         }
         return null;
     }
    /**
     * 从Asset中读取JSON数据
     */
    private static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Lines are joined without newlines, which JSON parsing tolerates; on IOException whatever
        // was read so far is returned, possibly an empty string.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();

    }

    public static BankBean getBankBean() {
        return bankBean;
    }

    public static void setBankBean(BankBean bankBean) {
        BankParseHelper.bankBean = bankBean;
    }
    public static List<BankCodeVo> getBankCodeBeans(){
        if(bankBean!=null){
            return  bankBean.getBankCodes();
        }
        return null;
    }
}
