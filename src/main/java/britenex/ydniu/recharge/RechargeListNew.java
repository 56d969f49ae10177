package britenex.ydniu.recharge;

public class RechargeListNew extends britenex.ydniu.PlainActivity {}
