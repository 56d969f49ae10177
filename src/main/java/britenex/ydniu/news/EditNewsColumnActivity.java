package britenex.ydniu.news;

public class EditNewsColumnActivity extends britenex.ydniu.PlainActivity {}
